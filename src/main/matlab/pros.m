function p = pros(fraction)
  % pros: the fraction as a percentage, elementwise
  p = 100 .* fraction;
end
