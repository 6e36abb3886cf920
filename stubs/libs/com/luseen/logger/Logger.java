// Stand-in for the logging library's set-up: the app only configures it through the Builder and
// logs nothing through it, so the settings are accepted and kept nowhere.
package com.luseen.logger;

public final class Logger {
    private Logger() {
    }

    public static final class Builder {
        public Builder isLoggable(boolean loggable) {
            return this;
        }

        public Builder logType(LogType logType) {
            return this;
        }

        public Builder tag(String tag) {
            return this;
        }

        public Builder setIsKotlin(boolean kotlin) {
            return this;
        }

        public Logger build() {
            return new Logger();
        }
    }
}
