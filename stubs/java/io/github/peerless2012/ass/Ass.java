package io.github.peerless2012.ass;

public class Ass {
}
