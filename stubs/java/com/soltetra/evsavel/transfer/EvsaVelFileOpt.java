// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

/** Options of the file-transfer helper; the app uses the defaults. */
public class EvsaVelFileOpt {
}
