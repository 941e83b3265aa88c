/*
 * Holds a parcel-tracking result: DataBean carries the tracking code, a reason text and a list of
 * TracesBean entries, each pairing a time text with a station text. Every value stays as the
 * string it was set with; nothing here parses, checks or orders them.
 */
package com.zalrofen.moreshopping.bean;

import java.util.List;

public class LogisticsDetailsBean {

    public static class DataBean {
        private String logisticCode;//快递单号
        private String reason;
        /**
         * Null until set, so callers must check before iterating; the list keeps whatever order it
         * was given in.
         */
        private List<TracesBean> traces;

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        public static class TracesBean {
            private String acceptTime;
            private String acceptStation;

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }
        }
    }
}
