/*
 * Builds log text by chaining appends onto a starting string; toString returns everything appended
 * so far.
 */
package cn.evvitra.ad.topon.adapter;

/**
 * 拼接日志文本
 */
public final class LogTextBuilder {
    private final StringBuilder text;

    private LogTextBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static LogTextBuilder begin(String start) {
        return new LogTextBuilder(start);
    }

    /**
     * StringBuilder appends String.valueOf(value), so a null value adds "null"; returning this
     * allows chaining.
     */
    public LogTextBuilder append(Object value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
