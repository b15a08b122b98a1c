/*
 * Holds one request's outcome: response headers, HTTP status, an error code with message, and the
 * body data. A fresh instance has status 0, a null header map and error code 0 with a null
 * message.
 */
package app.http.net;

import java.io.Serializable;
import java.util.Map;

public class HttpResponse<T> implements Serializable {

    /** Header */
    public Map<String, String> header;
    /** 状态码 */
    public int status;
    /** 错误 */
    public ApiError error = new ApiError(0, null);
    /** 结果数据 */
    public T data;

    public static class ApiError implements Serializable {
        /** 错误码 */
        public int code;
        /** 错误信息 */
        public String msg;

        public ApiError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

}
