/*
 * Only forwards pointer and ownership flag to CVMW_Object, which handles freeing.
 */
package cv.sniac.eid;

public class CVMW_Sod extends CVMW_Object {
  protected CVMW_Sod(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
