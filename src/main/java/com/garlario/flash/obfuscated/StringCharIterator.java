package com.garlario.flash.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The lines of a string, split at "\n", "\r\n" and "\r"; a trailing line break gives a last empty line. */
public final class StringCharIterator implements Iterator<Object> {
    private final CharSequence text;
    private int start;
    private boolean done;

    public StringCharIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                String line = text.subSequence(start, i).toString();
                start = c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n' ? i + 2 : i + 1;
                return line;
            }
        }
        done = true;
        return text.subSequence(start, text.length()).toString();
    }
}
