package model;

/**
 * The timer that the app's Dart side stored: a startTime of 0 marks a running timer.
 */
public final class TimerState {

    public final long startTime;
    public final String clientName;
    public final String projectTitle;

    public TimerState(long startTime, String clientName, String projectTitle) {
        this.startTime = startTime;
        this.clientName = clientName;
        this.projectTitle = projectTitle;
    }
}
