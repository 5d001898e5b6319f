/*
 * Interface for anything that supplies a SourceInfo on request.
 */
package unnamed;

public interface SourceInfoProvider {
    SourceInfo getSourceInfo();
}
