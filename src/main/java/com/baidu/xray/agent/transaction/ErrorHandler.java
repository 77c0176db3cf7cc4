/*
 * Turns an exception from a network request into a numeric error code and a stack-trace message on
 * a TransactionInfo. Any call that reaches setErrorCode also switches the transaction's type to
 * "er". A nonzero code then makes toJsonArray use the shorter failure format.
 */
package com.baidu.xray.agent.transaction;

import com.baidu.xray.agent.util.LogUtil;

public class ErrorHandler {
    /**
     * Maps the simple class name of the exception to a negative error code and stores
     * the exception's stack trace as the error message of the transaction.
     *
     * @param transactionInfo the transaction to update
     * @param e               exception
     */
    public static void handleException(TransactionInfo transactionInfo, Exception e) {
        // Any failure while mapping is logged and swallowed, so callers never get an exception
        // from here.
        try {
            // A null exception still marks the transaction failed with -1. errorMessage keeps the
            // constructor default.
            if (e == null) {
                transactionInfo.setErrorCode(-1);
                return;
            }

            String className = e.getClass().getName();
            if (className == null) {
                transactionInfo.setErrorCode(-1);
                return;
            }
            // Matching uses the simple class name only. For example,
            // "java.net.SocketTimeoutException" cuts after the last dot to
            // "SocketTimeoutException" and maps to -1014. A subclass with its own name, or any
            // name not listed, gets -1.
            String exceptionName = "UnknownException";
            int index = className.lastIndexOf(".");
            if (index >= 0) {
                exceptionName = className.substring(index + 1);
            }
            if (exceptionName.equals("SocketTimeoutException")) {
                transactionInfo.setErrorCode(-1014);
            } else if (exceptionName.equals("SSLHandshakeException")) {
                transactionInfo.setErrorCode(-1013);
            } else if (exceptionName.equals("ConnectException")) {
                transactionInfo.setErrorCode(-1004);
            } else if (exceptionName.equals("SocketException")) {
                transactionInfo.setErrorCode(-1015);
            } else if (exceptionName.equals("UnknownHostException")) {
                transactionInfo.setErrorCode(-1003);
            } else if (exceptionName.equals("MalformedURLException")) {
                transactionInfo.setErrorCode(-1000);
            } else if (exceptionName.equals("SSLException")) {
                transactionInfo.setErrorCode(-1200);
            } else if (exceptionName.equals("ProtocolException")) {
                transactionInfo.setErrorCode(-1012);
            } else if (exceptionName.equals("ConnectTimeoutException")) {
                transactionInfo.setErrorCode(-1016);
            } else if (exceptionName.equals("TimeoutException")) {
                transactionInfo.setErrorCode(-1001);
            } else if (exceptionName.equals("NoRouteToHostException")) {
                transactionInfo.setErrorCode(-1017);
            } else {
                transactionInfo.setErrorCode(-1);
            }

            // The message holds the class name, then getMessage (which may print "null"), then a
            // blank line and one stack frame per line.
            StringBuilder sb = new StringBuilder();
            sb.append(e.getClass().getName());
            sb.append("\n");
            sb.append(e.getMessage());
            sb.append("\n");
            StackTraceElement[] els = e.getStackTrace();
            for (int i = 0; i < els.length; i++) {
                sb.append("\n");
                sb.append(els[i]);
            }
            LogUtil.debug(sb.toString());
            if (!sb.toString().isEmpty()) {
                transactionInfo.setErrorMessage(sb.toString());
            }
        } catch (Exception ex) {
            LogUtil.error("setErrorCodeFromException error!!!", ex);
        }
    }
}
