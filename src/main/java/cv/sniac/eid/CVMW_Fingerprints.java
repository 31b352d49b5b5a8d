/*
 * Adds no methods; CVMW_Object holds the pointer and frees it when owned.
 */
package cv.sniac.eid;

public class CVMW_Fingerprints extends CVMW_Object {
  protected CVMW_Fingerprints(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
