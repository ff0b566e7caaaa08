/*
 * Groups three raw lists, made empty with each instance and never replaced, with a counter, title
 * and toggle that stay null until assigned.
 */
package com.garlario.flash.obfuscated;

import java.util.ArrayList;

public final class ItemCollection {
    public final ArrayList items = new ArrayList();
    public final ArrayList labels = new ArrayList();
    public final ArrayList tags = new ArrayList();
    public IntHolder counter;
    public String title;
    public ToggleHolder toggle;
}
