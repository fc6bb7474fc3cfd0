/*
 * Records when each type of cached data was refreshed and judges whether that cache is still
 * fresh, leaving the storage of stamps to the ITimeStampDAL passed to the constructor.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.dataLayer.ITimeStampDAL;
import com.Valronor.myshatel.model.dto.TimeStampDto;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;
import com.Valronor.myshatel.utility.tools.Util;

public class TimeStampInteractor implements ITimeStamp {
    private ITimeStampDAL timeStampDAL;

    private TimeStampInteractor() {
    }

    public TimeStampInteractor(ITimeStampDAL timeStampDAL) {
        this.timeStampDAL = timeStampDAL;
    }


        /**
         * Valid only if a stamp exists and the value from Util.diffDateTime does not exceed the
         * stored timeout. For example, with a timeout of "30", an elapsed value of 30 is valid and
         * 31 is not. A non-numeric timeout throws NumberFormatException.
         */
        @Override
    public boolean isValidTimeDB(TimeStampType type) {
        boolean isValid = false;
            TimeStampDto timeStampDto = timeStampDAL.find(type);
            if(timeStampDto!=null) {
                long diffTimeMin = Util.diffDateTime(timeStampDto.getLastTime());
                if (diffTimeMin > Long.parseLong(timeStampDto.getTimeOut())) {

                } else {
                    isValid = true;
                }
            }
        return isValid;
    }

    @Override
    public void insertOrUpdateTimeStamp(TimeStampType type, String customerId) {

        timeStampDAL.insertOrUpdate(type, customerId);
    }

    @Override
    public String getLastUpdate(TimeStampType type) {
        TimeStampDto timeStampDto = timeStampDAL.find(type);
        // Returns an empty string instead of null when there is no stamp or it has no last time.
        return timeStampDto != null && timeStampDto.getLastTime() != null ? timeStampDto.getLastTime() : "";
    }
}
