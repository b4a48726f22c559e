/*
 * Holds a mutable static SAMPLE_RATE of 16000 for the recording code to read.
 */
package com.fenvatix.audio.config;

/**
 * 录音用的的一些配置
 */
public class AudioConfig {
    public static int SAMPLE_RATE = 16000;
}
