/*
 * Java handle for a native byte buffer. It keeps the raw pointer and passes an upcast pointer to
 * CVMW_Object, so base and subclass each hold their own copy. GetBytes reads the bytes back
 * through the raw pointer. delete frees the buffer only when this wrapper owns it.
 */
package cv.sniac.eid;

/**
 * Wrapper for a native byte buffer. The constructor copies the first ulSize bytes of pucData.
 */
public class CVMW_ByteArray extends CVMW_Object {
  private transient long swigCPtr;

  protected CVMW_ByteArray(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_ByteArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_ByteArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag first means super.delete below only clears the base pointer and
        // never frees the same native object a second time.
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_ByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CVMW_ByteArray(byte[] pucData, long ulSize) {
    this(cvmwJava_WrapperJNI.new_CVMW_ByteArray(pucData, ulSize), true);
  }

  public byte[] GetBytes() {
    return cvmwJava_WrapperJNI.CVMW_ByteArray_GetBytes(swigCPtr, this);
  }

}
