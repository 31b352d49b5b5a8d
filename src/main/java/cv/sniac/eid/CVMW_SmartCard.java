/*
 * Java handle for a native card object, holding its raw pointer beside the upcast pointer in
 * CVMW_Object. delete frees the card only when this wrapper owns it, then clears both pointers, so
 * later delete calls do nothing. getCertificates wraps the native store that the card returns.
 */
package cv.sniac.eid;

/**
 * Wrapper for the smart card in a reader. Its certificate store belongs to the card.
 */
public class CVMW_SmartCard extends CVMW_Object {
  private transient long swigCPtr;

  protected CVMW_SmartCard(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_SmartCard_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_SmartCard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_SmartCard(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Built with ownership false, so deleting this wrapper never frees the native store.
   */
  public CVMW_Certificates getCertificates() throws CVMW_Exception {
    return new CVMW_Certificates(cvmwJava_WrapperJNI.CVMW_SmartCard_getCertificates(swigCPtr, this), false);
  }

}
