package cv.sniac.eid;

/**
 * Base of the wrappers for documents read from the card. It adds no calls of its own.
 */
public class CVMW_XMLDoc extends CVMW_Object {
  protected CVMW_XMLDoc(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

}
