// Stand-in for an AppLovin SDK internal type (com.applovin.impl.tl): a native-ad payload the
// AppLovin mapping lambda receives. Nothing in the app reads its contents.
package com.applovin.impl

class tl
