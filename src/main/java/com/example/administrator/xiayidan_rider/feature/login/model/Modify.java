package com.example.administrator.xiayidan_rider.feature.login.model;

/**
 * Reply of a password reset. The callers only look at the reply's status, so nothing is read from
 * here.
 */
public class Modify {
}
