package com.google.android.material.textfield;

/**
 * Merged item callback of the app that the build moved into this package: one instance per
 * screen and kind; a(position, path) casts target to the type its kind expects.
 */
public final class m_2 {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void a(int position, String path) {
        switch (kind) {
        }
    }
}
