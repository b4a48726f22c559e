/*
 * Empty package-private class with no members or behaviour.
 */
package com.fenvatix.zixun.advert;

class AdvertPlaceholder{
}
