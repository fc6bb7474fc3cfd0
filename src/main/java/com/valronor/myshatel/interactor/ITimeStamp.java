/*
 * Declares storage of one string timestamp per TimeStampType, its lookup, and a validity check
 * keyed by the same type.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.utility.enumtype.TimeStampType;

public interface ITimeStamp {
    void insertOrUpdateTimeStamp(TimeStampType timeStampType, String value);

    String getLastUpdate(TimeStampType timeStampType);

    boolean isValidTimeDB(TimeStampType timeStampType);
}
