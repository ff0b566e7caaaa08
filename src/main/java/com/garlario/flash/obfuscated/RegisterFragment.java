/*
 * Shows the registration form and wires its inputs and buttons. The register button gets the
 * active background only while the username, email, password and confirmation fields all hold
 * text. initListeners dereferences the fields that initViews fills, so initViews must run first.
 * initData builds the UserAuthManager from the context and a SecureNativeManager. Click and text
 * reactions live in RegisterClickListener and ComplaintTextWatcher, chosen by the int passed with
 * the fragment.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlario.flashai.R;
import com.garlario.flashai.auth.UserAuthManager;
import com.garlario.flashai.utils.AgreementUtils;

public class RegisterFragment extends BaseFragment {

    public EditText phoneInput;
    public EditText usernameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText nicknameInput;
    public TextView registerButton;
    public TextView loginLink;
    public UserAuthManager authManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout parameters; the
        // fragment machinery adds the returned view.
        return inflater.inflate(R.layout.fragment_auth_register, container, false);
    }

    @Override
    public final void initData() {
        authManager = UserAuthManager.getInstance(requireContext(), SecureNativeManager.getInstance(requireContext()));
    }

    @Override
    public final void initListeners() {
        // Code 1 goes to the register button, 2 to the login link and 0 to the close container,
        // and RegisterClickListener acts on that code.
        registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        loginLink.setOnClickListener(new RegisterClickListener(this, 2));
        // The phone and nickname inputs get no watcher. The four watched fields are the same four
        // that updateRegisterButton checks.
        usernameInput.addTextChangedListener(new ComplaintTextWatcher(this, 1));
        emailInput.addTextChangedListener(new ComplaintTextWatcher(this, 1));
        passwordInput.addTextChangedListener(new ComplaintTextWatcher(this, 1));
        confirmPasswordInput.addTextChangedListener(new ComplaintTextWatcher(this, 1));
        // The close container may be absent from the layout; a null lookup is skipped instead of
        // throwing.
        View viewById = requireView().findViewById(R.id.close_button_container);
        if (viewById != null) {
            viewById.setOnClickListener(new RegisterClickListener(this, 0));
        }
    }

    @Override
    public final void initViews(View view) {
        phoneInput = view.findViewById(R.id.editText_phone);
        usernameInput = view.findViewById(R.id.editText_username);
        emailInput = view.findViewById(R.id.editText_email);
        passwordInput = view.findViewById(R.id.editText_password);
        confirmPasswordInput = view.findViewById(R.id.editText_confirm_password);
        nicknameInput = view.findViewById(R.id.editText_nickname);
        registerButton = view.findViewById(R.id.button_register);
        loginLink = view.findViewById(R.id.textView_login);
        AgreementUtils.setupAgreementClickListeners(view, requireContext());
        // Runs once so the button's look matches the fields at creation. With all inputs empty it
        // shows the inactive background.
        updateRegisterButton();
    }

    @Override
    public final void setLoading(boolean z) {
        super.setLoading(z);
        // registerButton is still null if loading is set before initViews runs. While loading, the
        // button takes neither clicks nor focus.
        if (registerButton != null) {
            registerButton.setClickable(!z);
            registerButton.setFocusable(!z);
        }
    }

    public final void updateRegisterButton() {
        // Each flag needs a non-null field holding at least one character. Whitespace counts as
        // text, so a single space passes.
        boolean z = usernameInput != null && usernameInput.getText().length() > 0;
        boolean z2 = emailInput != null && emailInput.getText().length() > 0;
        boolean z3 = passwordInput != null && passwordInput.getText().length() > 0;
        boolean z4 = confirmPasswordInput != null && confirmPasswordInput.getText().length() > 0;

        if (registerButton != null) {
            // Only the background changes. Clickability is left to setLoading, so a half-filled
            // form can still be tapped.
            if (z && z2 && z3 && z4) {
                registerButton.setBackgroundResource(R.drawable.bg_login_button_active);
            } else {
                registerButton.setBackgroundResource(R.drawable.bg_login_button_inactive);
            }
        }
    }
}
