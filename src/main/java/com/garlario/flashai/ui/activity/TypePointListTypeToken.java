/*
 * Gives Gson the full generic type List<TypePointBean>, which a TypeToken keeps at runtime through
 * this subclass.
 */
package com.garlario.flashai.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.garlario.flashai.model.common.TypePointBean;

import java.util.List;

class TypePointListTypeToken extends TypeToken<List<TypePointBean>> {
    public TypePointListTypeToken() {}
}
