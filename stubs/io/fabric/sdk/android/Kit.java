// Stand-in for the Fabric SDK's kit base class: a marker only.
package io.fabric.sdk.android;

public abstract class Kit {
}
