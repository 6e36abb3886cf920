// Stand-in for the logging library: Builder().build() makes the configuration the process-wide
// one (whether to log, tag, level), read back with Logger.current().
package com.luseen.logger;

public final class Logger {
    private static volatile Logger current = new Builder().build();

    public final boolean loggable;
    public final LogType logType;
    public final String tag;
    public final boolean kotlin;

    private Logger(Builder b) {
        loggable = b.loggable;
        logType = b.logType;
        tag = b.tag;
        kotlin = b.kotlin;
    }

    public static Logger current() {
        return current;
    }

    public static final class Builder {
        private boolean loggable = true;
        private LogType logType = LogType.DEBUG;
        private String tag = "Logger";
        private boolean kotlin;

        public Builder isLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder logType(LogType logType) {
            this.logType = logType;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setIsKotlin(boolean kotlin) {
            this.kotlin = kotlin;
            return this;
        }

        public Logger build() {
            Logger logger = new Logger(this);
            current = logger;
            return logger;
        }
    }
}
