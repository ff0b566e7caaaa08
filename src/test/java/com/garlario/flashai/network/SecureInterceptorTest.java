/*
 * Checks the encrypted request path end to end under Robolectric. The first test sends a page
 * request through the Retrofit service that NetworkManager builds with the app's SecureNative,
 * then confirms the shared StubServer logged it as encrypted and the reply came back decrypted
 * into a bean. The second test calls SecureNative.encrypt and decrypt directly. Both tests take
 * SecureNative from SecureNativeManager for the running application, so they use whatever instance
 * it holds.
 */
package com.garlario.flashai.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.model.inspiration.InspirationCategoryBean;
import com.garlario.flashai.network.api.InspirationDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.network.base.RequestBodyFactory;
import com.garlario.flashai.security.SecureNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SecureInterceptorTest {

    @Test
    public void requestBodyGoesOutEncryptedAndTheEncryptedAnswerComesBackDecrypted() throws Exception {
        StubServer server = StubServer.shared();
        FlashDreamApplication app = (FlashDreamApplication) RuntimeEnvironment.getApplication();
        SecureNative secureNative = SecureNativeManager.getInstance(app).secureNative;
        // NetworkManager is given the same SecureNative the test reads, so the service's calls go
        // through the cipher under test.
        InspirationDataApi api = NetworkManager.getInstance(app, secureNative).createService(InspirationDataApi.class);

        // execute() runs the call synchronously on the test thread, so the response is ready for
        // the assertions below; the body asks for page 1 with page size 2.
        Response<InspirationCategoryBean> response = api.getTemplateByClassificationId("2",
                new RequestBodyFactory().createRequestBody("{\"pageNum\":1,\"pageSize\":2}")).execute();

        // the server could read the page size only from the decrypted body
        assertEquals(2, response.body().getRecords().size());
        assertEquals(2, response.body().getSize());
        // The request log must hold this exact entry: the POST path ending in the classification
        // id "2", tagged "(encrypted)".
        assertTrue(server.requests().contains("POST /api/common/getTemplateByClassificationId/2 (encrypted)"));
    }

    @Test
    public void nativeCipherRoundTripsAndRefusesTextItDidNotMake() {
        SecureNative secureNative = SecureNativeManager.getInstance(RuntimeEnvironment.getApplication()).secureNative;
        // The sample mixes CJK characters and an emoji, which is a surrogate pair, so the round
        // trip covers multi-byte UTF-8 text.
        String plain = "{\"message\":\"雨夜的城市 🌧\"}";
        String cipher = secureNative.encrypt(plain);

        assertTrue(cipher.startsWith("1.0.0_"));
        assertEquals(plain, secureNative.decrypt(cipher));
        // plain or altered text gives "", on which SecureInterceptor keeps the body as it came
        assertEquals("", secureNative.decrypt(plain));
        // Changing only the last character gives a text one place away from the cipher: a final
        // '0' becomes '1', and any other final character becomes '0'. decrypt must reject that
        // text with "".
        char last = cipher.charAt(cipher.length() - 1);
        assertEquals("", secureNative.decrypt(cipher.substring(0, cipher.length() - 1) + (last == '0' ? '1' : '0')));
    }
}
