package com.jalnodex
