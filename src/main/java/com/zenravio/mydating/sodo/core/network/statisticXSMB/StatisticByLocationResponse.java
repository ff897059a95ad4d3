/*
 * Response body for statistics by location, a list of XoSoResponseData.
 */
package com.zenravio.mydating.sodo.core.network.statisticXSMB;

import com.zenravio.mydating.sodo.common.entity.BaseResponse;
import com.zenravio.mydating.sodo.common.entity.XoSoResponseData;

import java.util.List;

public class StatisticByLocationResponse extends BaseResponse {
    /**
     * No annotation, so the JSON key is matched by the field name "data" itself.
     */
    private List<XoSoResponseData> data;

    public List<XoSoResponseData> getData() {
        return data;
    }
}
