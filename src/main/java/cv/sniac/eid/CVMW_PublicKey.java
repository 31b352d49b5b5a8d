/*
 * Has no calls of its own; freeing follows CVMW_Object's ownership flag.
 */
package cv.sniac.eid;

public class CVMW_PublicKey extends CVMW_Object {
  protected CVMW_PublicKey(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
