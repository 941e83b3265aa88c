package com.zalrofen.moreshopping.bean;

import java.util.Map;

/**
 * The map that PayTask.payV2 returns: resultStatus (9000 成功, 8000 处理中, 4000 失败, 5000 重复请求,
 * 6001 取消, 6002 网络出错, 6004 结果未知), result and memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
