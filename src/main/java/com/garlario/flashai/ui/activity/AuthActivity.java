package com.garlario.flashai.ui.activity;

/**
 * Sign-in host (login, register). Minimal copy for the start's build; the accounts area writes it
 * in full.
 */
public class AuthActivity extends BaseActivity {
}
