/*
 * Passes pointer and ownership to CVMW_Object, which stores and later frees it.
 */
package cv.sniac.eid;

public class CVMW_Photo extends CVMW_Object {
  protected CVMW_Photo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
