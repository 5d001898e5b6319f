/*
 * Value holder that pairs a list of sections with an insertion-ordered set of failed sections;
 * equals, hashCode and toString are all derived from those two fields.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 이 파일은 홈 화면 로드 결과 모델이다.
 *
 * @property sections section 목록을 반환한다.
 * @property failedSections 실패한 section 집합을 반환한다.
 */
public final class NativeMovieHomeResult {

    public final List sections;
    public final LinkedHashSet failedSections;

    public NativeMovieHomeResult(List sections, LinkedHashSet failedSections) {
        this.sections = sections;
        this.failedSections = failedSections;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NativeMovieHomeResult)) return false;
        NativeMovieHomeResult other = (NativeMovieHomeResult) obj;
        // Both fields must be non-null, or this throws; set equality ignores insertion order,
        // while list equality does not.
        return sections.equals(other.sections) && failedSections.equals(other.failedSections);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based combination, consistent with equals over the same two fields.
        return sections.hashCode() * 31 + failedSections.hashCode();
    }

    @Override
    public String toString() {
        return "NativeMovieHomeResult(sections=" + sections + ", failedSections=" + failedSections + ")";
    }
}
