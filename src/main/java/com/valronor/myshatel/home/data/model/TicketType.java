/*
 * Maps each ticket category to a numeric request type through a per-constant override. SUGGESTION
 * and COMPLAINT both return 0, so the number alone cannot tell them apart.
 */
package com.valronor.myshatel.home.data.model;

import androidx.annotation.Keep;

@Keep
public enum TicketType {
    SUGGESTION {
        @Override
        public int getRequestType() {
            return 0;
        }
    },
    COMPLAINT {
        @Override
        public int getRequestType() {
            return 0;
        }
    },
    SUPPORT {
        @Override
        public int getRequestType() {
            return 1;
        }
    },
    SALES {
        @Override
        public int getRequestType() {
            return 2;
        }
    };

    public abstract int getRequestType();
}
