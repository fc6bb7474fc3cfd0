package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.TimeStampDto;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;

/**
 * Stores a date string per TimeStampType through insertOrUpdate and reads it back as a
 * TimeStampDto.
 */
public interface ITimeStampDAL {
    void insertOrUpdate(TimeStampType timeStampType, String date);

    TimeStampDto find(TimeStampType timeStampType);

}
