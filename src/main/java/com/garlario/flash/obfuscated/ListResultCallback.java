package com.garlario.flash.obfuscated;

import java.util.ArrayList;

/** Told the list a request produced and whether it is complete. */
public interface ListResultCallback {
    void onResult(ArrayList list, boolean flag);
}
