// Stand-in for the Umeng push SDK's ITagManager: the result type of tag operations.
package com.umeng.message.common.inter;

public interface ITagManager {

    final class Result {
        public final String status;
        public final int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
