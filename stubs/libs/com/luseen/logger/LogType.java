// Stand-in for the logging library's level of the messages it prints.
package com.luseen.logger;

public enum LogType {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
