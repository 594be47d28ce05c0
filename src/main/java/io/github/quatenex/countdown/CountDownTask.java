package io.github.quatenex.countdown;

/**
 * A countdown task owned by a list screen, made with create().
 */
public class CountDownTask {

    private CountDownTask() {
    }

    public static CountDownTask create() {
        return new CountDownTask();
    }
}
