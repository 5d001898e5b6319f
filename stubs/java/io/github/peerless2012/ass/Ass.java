// Stand-in for io.github.peerless2012.ass.Ass, the libass subtitle renderer. Its native library
// cannot load on this host, so an instance renders nothing and SSA/ASS subtitles take the
// player's own text path.
package io.github.peerless2012.ass;

public class Ass {
    public Ass() {
    }
}
