/*
 * Supplies a DataSource on demand through its single getPipeline method.
 */
package unnamed;

public interface DataSourceProvider {
  DataSource getPipeline();
}
