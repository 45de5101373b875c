/*
 * Declares readiness and activity checks, a reset, and a name setter.
 */
package fentaZa;

public interface Toggle {
    boolean isReady();
    void reset();
    void setName(String str);
    boolean isActive();
}
