/*
 * Exception wrapping a native usage-error object. The no-argument constructor allocates it as
 * owned, and delete or finalize frees it once before passing to CVMW_Exception's delete.
 */
package cv.sniac.eid;

public class CVMW_ExBadUsage extends CVMW_Exception {
  private transient long swigCPtr;

  protected CVMW_ExBadUsage(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_ExBadUsage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_ExBadUsage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_ExBadUsage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CVMW_ExBadUsage() {
    // True gives this wrapper ownership of the newly created native object.
    this(cvmwJava_WrapperJNI.new_CVMW_ExBadUsage(), true);
  }

}
