package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's BillingFlowParams under its obfuscated name. */
public final class f_2 {
    public final ArrayList a;

    f_2(ArrayList productDetailsParams) {
        a = productDetailsParams;
    }

    /** BillingFlowParams.Builder: a = product details params, a() = build. */
    public static final class a_2 {
        public ArrayList a;

        /**
         * Nothing here checks that the list is non-empty, which the real build() requires.
         */
        public f_2 a() {
            return new f_2(a);
        }
    }

    /** ProductDetailsParams: a = product details, b = offer token. */
    public static final class b_2 {
        public final i_2 a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public i_2 a;
            public String b;
        }
    }
}
