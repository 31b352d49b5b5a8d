package cv.sniac.eid;

/**
 * Wrapper for a card reader. The cards it returns belong to it and are freed with it.
 */
public class CVMW_ReaderContext extends CVMW_Object {
  private transient long swigCPtr;

  protected CVMW_ReaderContext(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_ReaderContext_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_ReaderContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_ReaderContext(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CVMW_ReaderContext() {
    this(cvmwJava_WrapperJNI.new_CVMW_ReaderContext(), true);
  }

  public CVMW_EIDCard getEIDCard() throws CVMW_Exception {
    return new CVMW_EIDCard(cvmwJava_WrapperJNI.CVMW_ReaderContext_getEIDCard(swigCPtr, this), false);
  }

  /**
   * Native code calls iCallback from its own thread, with iData, on each card event.
   */
  public void SetEventCallback(CVMW_EventsCallback iCallback, Object iData) {
    cvmwJava_WrapperJNI.CVMW_ReaderContext_SetEventCallback(swigCPtr, this, iCallback, iData);
  }

}
