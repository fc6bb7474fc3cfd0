/*
 * Maps each ticket category to a numeric request type through a per-constant override.
 */
package com.valronor.myshatel.model.home;

import androidx.annotation.Keep;

@Keep
public enum TicketType {
    /**
     * SUGGESTION and COMPLAINT both map to 0, so the number alone cannot tell those two apart;
     * SUPPORT is 1 and SALES is 2.
     */
    SUGGESTION{
        @Override
        public int getRequestType()
        {
            return 0;
        }
    },
    COMPLAINT{
        @Override
        public int getRequestType()
        {
            return 0;
        }
    },
    SUPPORT{
        @Override
        public int getRequestType()
        {
            return 1;
        }
    },
    SALES{
        @Override
        public int getRequestType()
        {
            return 2;
        }
    };
    public abstract int getRequestType();
}
