/*
 * Creates a VRDModel; the caller passes a uname string.
 */
package com.mathworks.vrd.model;

public interface VRDModelFactory {
    VRDModel createVRDModel(String uname);
}
