/*
 * Adds no calls of its own; the pointer, ownership flag and freeing all stay in CVMW_Object.
 */
package cv.sniac.eid;

public class CVMW_CardVersionInfo extends CVMW_Object {
  protected CVMW_CardVersionInfo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
