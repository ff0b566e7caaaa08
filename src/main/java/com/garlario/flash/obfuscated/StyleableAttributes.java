package com.garlario.flash.obfuscated;

import com.garlario.flashai.R;

/**
 * The attribute arrays that the app's custom views pass to obtainStyledAttributes; each view reads
 * them by index.
 */
public final class StyleableAttributes {
    /** 0 background alpha (0-255), 1 menu, 2 top border shown, 3 blur used. */
    public static final int[] CustomBottomNavigationView = R.styleable.CustomBottomNavigationView;
    /** 0 animation duration, 1 blur downsample, 3 blur radius, 4 hide threshold, 5 blur used,
     * 6 scroll animation shown, 9 title bar height. */
    public static final int[] ScrollHidingTitleBarView = R.styleable.ScrollHidingTitleBarView;
    /** 1 section title, 2 series id, 3 series type. */
    public static final int[] SeriesCardSectionView = R.styleable.SeriesCardSectionView;
    /** 3 message, 4 title, 5 retry button text. */
    public static final int[] ErrorView = R.styleable.ErrorView;

    /** EditorConfig: 9 hint, 11 max lines, 12 min lines, 26 max length, 28 char count, 30-33 button switches, 48 uploader hint. */
    public static final int[] CommonContentEditorView = R.styleable.CommonContentEditorView;

    /** 0 max height. */
    public static final int[] EditorScrollView = R.styleable.EditorScrollView;

    /** 0 loading text. */
    public static final int[] LoadingView = R.styleable.LoadingView;
}
