// Stand-in for Facebook Audience Network (not served here): no ad is ever loaded or shown.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's AdError with getErrorCode and getErrorMessage.
 */
public class AdError {
}
