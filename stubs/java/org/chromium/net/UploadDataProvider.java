// Stand-in for Cronet's org.chromium.net.UploadDataProvider (cronet-api, not served in a usable form):
// the type only, no member is called by the project.
package org.chromium.net;

public abstract class UploadDataProvider {
}
