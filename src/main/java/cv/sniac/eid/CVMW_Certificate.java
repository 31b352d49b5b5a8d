/*
 * Only the constructor is added, and CVMW_Object's delete frees it when owned.
 */
package cv.sniac.eid;

public class CVMW_Certificate extends CVMW_Object {
  protected CVMW_Certificate(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
